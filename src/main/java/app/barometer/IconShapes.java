/*
 * Builds filled drawables from paths laid out in a 50 by 50 viewport: a thin horizontal bar and a
 * full square. Only the fill style is set on the paint. The caller gets it through the returned
 * drawable and can change it further.
 */
package app.barometer;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

public final class IconShapes
{

    public static ShapeDrawable createBarShape()
    {
        final Path path = new Path();
        path.reset();
        // The bar spans the full width and rows 22 to 28, a 6-unit strip centred on 25.
        path.addRect(0.0F, 22F, 50F, 28F, Path.Direction.CW);
        final ShapeDrawable shapedrawable = new ShapeDrawable(new PathShape(path, 50F, 50F));
        shapedrawable.setIntrinsicHeight(50);
        shapedrawable.setIntrinsicWidth(50);
        shapedrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapedrawable;
    }

    public static ShapeDrawable createSquareShape()
    {
        final Path path = new Path();
        path.reset();
        path.addRect(0.0F, 0.0F, 50F, 50F, Path.Direction.CW);
        final ShapeDrawable shapedrawable = new ShapeDrawable(new PathShape(path, 50F, 50F));
        // The intrinsic size is 25 wide by 40 tall, so the 50 by 50 square draws as a rectangle
        // unless the caller sets other bounds.
        shapedrawable.setIntrinsicHeight(40);
        shapedrawable.setIntrinsicWidth(25);
        shapedrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapedrawable;
    }
}
