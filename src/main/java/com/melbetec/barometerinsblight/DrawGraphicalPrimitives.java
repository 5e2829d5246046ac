package com.melbetec.barometerinsblight;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

// класс, реализующий рисование простых графических примитивов для различных
//графических элементов, которые используются в приложении
public class DrawGraphicalPrimitives {

    /**
     * Every icon here is drawn in a 50x50 path space; PathShape scales that space to the
     * drawable's bounds, so all coordinates stay within 0..50.
     */
    public ShapeDrawable ZoomInDrawable () {
                //Path - это как фломастер\кисть, которая ведется по плоскости
                Path p = new Path();
                p.reset(); //очищает путь
                //рисует окружность (x, y, радиус, направление)
                p.addCircle(25, 25, 23, Path.Direction.CW);
                //перетаскивает фломастер (без рисования)
                p.moveTo(10, 25);
                //рисует линию от текущей точки до указанной (которая становится текущей)
                p.lineTo(40, 25);
                // The vertical stroke crosses the horizontal one at the circle centre (25, 25),
                // turning the minus into a plus.
                p.moveTo(25, 10);
                p.lineTo(25, 40);

                //создаем пустой объект ShaperDrawable и используем PathShape
                //в его конструкторе, как источник геометрии
                ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50, 50));

                drawable.setIntrinsicHeight(50);
                drawable.setIntrinsicWidth(50);
                //рисовать будем контур графического примитива
                drawable.getPaint().setStyle(Paint.Style.STROKE);
                //ширина линии контура
                drawable.getPaint().setStrokeWidth(5);

                //возвращаем готовый ShapeDrawable
                return drawable;
    }

    /**
     * Same circle and horizontal bar as ZoomInDrawable, without the vertical stroke.
     */
    public ShapeDrawable ZoomOutDrawable () {

        Path p = new Path();
        p.reset();

        // Radius 23 around the centre 25 leaves 2 units of margin, less than half of the 5-unit
        // stroke, so the ring may be clipped slightly at the edges.
        p.addCircle(25, 25, 23, Path.Direction.CW);
        p.moveTo(10, 25);
        p.lineTo(40, 25);

        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50, 50));
        drawable.setIntrinsicHeight(50);
        drawable.setIntrinsicWidth(50);
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        drawable.getPaint().setStrokeWidth(5);
        return drawable;
    }

    public ShapeDrawable RefreshDrawable () {

        Path p = new Path();
        p.reset();

        //RectF описывает область, ограниченную прямоугольником, координаты
        //которого передаются в конструктор в следующем порядке:
        //левая граница, верхняя, правая, нижняя; тип данных - float
        RectF arc = new RectF(5F, 5F, 45F, 45F);
        Rect rect = new Rect(0,0,50,50);

        //addArc() добавляет дугу к контуру;
        //дуга берется из овала (эллипса), который "вписан" в
        //прямоугольник в виде структуры RectF (см. выше);
        //второй параметр - угол начала в градусах, от положительной оси ОХ;
        //третий параметр - угол раствора дуги, тоже в градусах
        p.addArc(arc, 30F, 305F);

        //перетаскивает фломастер (без рисования)
        p.moveTo(44F, 15F);
        //рисует линию от текущей точки до указанной (которая становится текущей)
        p.lineTo(30F, 14F);

        // The two short strokes meeting near (42..44, 15) form the arrow head at the open end of
        // the arc.
        p.moveTo(42F, 15F);
        p.lineTo(41F, 3F);

        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50F, 50F));

        drawable.setIntrinsicHeight(50);
        drawable.setIntrinsicWidth(50);
        //рисовать будем только контур графического примитива -
        //это нужно установить специально, иначе все бы закрасилось
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        //ширина линии контура
        drawable.getPaint().setStrokeWidth(6F);
        //смещение содержимого
        drawable.setPadding(rect);

        return drawable;
    }

    /**
     * The path fills its whole 50x50 space, so the thumb comes out as a solid 25x40 rectangle once
     * scaled to its intrinsic size.
     */
    public ShapeDrawable ThumbDrawable () {

        Path p = new Path();
        p.reset();

        //рисует прямоугольник, точнее его путь, на основании указателей его положения
        p.addRect(0F, 0F, 50F, 50F, Path.Direction.CW);

        //создаем пустой объект ShaperDrawable и используем PathShape
        //в его конструкторе, как источник геометрии
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50F, 50F));

        drawable.setIntrinsicHeight(40);
        drawable.setIntrinsicWidth(25);
        //рисовать будем прямоугольник обязательно заливкой
        drawable.getPaint().setStyle(Paint.Style.FILL);

        return drawable;
    }

    public ShapeDrawable ProgressDrawable () {

        Path p1 = new Path();
        p1.reset();

        //задается горизонтальная полоса посередине
        p1.addRect(0F, 22F, 50F, 28F, Path.Direction.CW);

        //создаем пустой объект ShaperDrawable и используем PathShape
        //в его конструкторе, как источник геометрии
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p1, 50F, 50F));

        drawable.setIntrinsicHeight(50);
        drawable.setIntrinsicWidth(50);

        //закрашивает заданную геометрию (см. выше)
        drawable.getPaint().setStyle(Paint.Style.FILL);

        return drawable;
    }

    public ShapeDrawable ArrowDownDrawable () {

        Path p = new Path();
        p.reset();

        Rect rect = new Rect(0,0,50,50);
        //задаются линии стрелки от и до
        p.moveTo(25f, 0f);
        p.lineTo(25f, 50f);

        p.moveTo(25f, 48f);
        p.lineTo(10f, 25f);

        p.moveTo(25f, 48f);
        p.lineTo(40f, 25f);

        //создаем пустой объект ShaperDrawable и используем PathShape
        //в его конструкторе, как источник геометрии
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50F, 50F));

        drawable.setIntrinsicHeight(50);
        drawable.setIntrinsicWidth(50);
        //рисовать будем только контур графического примитива
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        //ширина линии контура
        drawable.getPaint().setStrokeWidth(8f);
        // With the same full-size padding as RefreshDrawable, a view using this as its background
        // has no room left for content.
        drawable.setPadding(rect);

        return drawable;
    }

    public ShapeDrawable ArrowUpDrawable () {

        Path p = new Path();
        p.reset();

        Rect rect = new Rect(0, 0, 50, 50);
        //задаются линии стрелки от и до
        p.moveTo(25f, 0f);
        p.lineTo(25f, 50f);

        // Mirror of ArrowDownDrawable: the head strokes start at y=2, close to the top of the
        // shaft.
        p.moveTo(25f, 2f);
        p.lineTo(10f, 25f);

        p.moveTo(25f, 2f);
        p.lineTo(40f, 25f);

        //создаем пустой объект ShaperDrawable и используем PathShape
        //в его конструкторе, как источник геометрии
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50F, 50F));

        drawable.setIntrinsicHeight(50);
        drawable.setIntrinsicWidth(50);
        //рисовать будем только контур графического примитива
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        //ширина линии контура
        drawable.getPaint().setStrokeWidth(8f);
        drawable.setPadding(rect);

        return drawable;
    }

    /**
     * This has the same geometry as ThumbDrawable but keeps a 50x50 intrinsic size.
     */
    public ShapeDrawable ActionBarDrawable () {

        Path p = new Path();
        p.reset();

        //рисует квадрат, точнее его путь, на основании указателей его положения
        p.addRect(0f, 0f, 50f, 50f, Path.Direction.CW);

        //создаем пустой объект ShaperDrawable и используем PathShape
        //в его конструкторе, как источник геометрии
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(p, 50F, 50F));

        drawable.setIntrinsicHeight(50);
        drawable.setIntrinsicWidth(50);
        //рисовать будем прямоугольник обязательно заливкой
        drawable.getPaint().setStyle(Paint.Style.FILL);

        return drawable;
    }
}
