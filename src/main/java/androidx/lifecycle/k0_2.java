/*
 * Decides whether an element tree can be treated as the same in an old and a new layout, and
 * provides small exception helpers. f picks the state with a given id from each layout and calls
 * b. b unwraps each element to its data and calls c, which compares class, id and custom type and
 * then recurses through b over the children that e exposes. The methods keep no state. The
 * remaining helpers attach suppressed exceptions, close a resource around a pending exception, and
 * render a stack trace as a string.
 */
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import checks.NullChecks;
import collections.CollectionUtils;
import collections.EmptyItems;
import collections.IterableUtils;
import core.ValuePair;
import expressions.Resolver;
import model.ContainerElement;
import model.CustomElement;
import model.Element;
import model.ElementData;
import model.GalleryElement;
import model.GifImageElement;
import model.GridElement;
import model.ImageElement;
import model.LayoutData;
import model.PagerElement;
import model.SeparatorElement;
import model.StateElement;
import model.TabsElement;
import model.TextElement;
import platform.PlatformSupport;

public final class k0_2 {

    // Two elements match when they share class and id and all their children match pairwise.
    public static boolean c(ElementData oldData, ElementData newData, Resolver resolver) {
        NullChecks.checkParameter(resolver, "resolver");
        // Classes are compared first, so two nulls match and a null against a non-null fails. The
        // same instance matches at once with no further checks.
        if (!NullChecks.areEqual(oldData == null ? null : oldData.getClass(), newData == null ? null : newData.getClass())) {
            return false;
        }
        Boolean bool = Boolean.TRUE;
        if (oldData != null && newData != null && oldData != newData) {
            // Ids are compared only when both are set, so a missing id on either side never causes
            // a mismatch.
            if (oldData.getId() != null && newData.getId() != null && !NullChecks.areEqual(oldData.getId(), newData.getId())) {
                return false;
            }
            if ((oldData instanceof CustomElement) && (newData instanceof CustomElement) && !NullChecks.areEqual(((CustomElement) oldData).customType, ((CustomElement) newData).customType)) {
                return false;
            }
            // The child counts must agree. Each zipped pair is compared recursively, and every
            // pair is evaluated before the results are combined.
            List<Element> children = e(oldData);
            List<Element> children2 = e(newData);
            if (children.size() != children2.size()) return false;
            ArrayList pairs = CollectionUtils.zip(children, children2);
            ArrayList arrayList = new ArrayList(IterableUtils.sizeOrDefault(pairs, 10));
            Iterator iterator = pairs.iterator();
            while (iterator.hasNext()) {
                ValuePair pair = (ValuePair) iterator.next();
                arrayList.add(Boolean.valueOf(b((Element) pair.first, (Element) pair.second, resolver)));
            }
            // The results are combined with AND. With no children, obj stays null and the result
            // stays true. For example, pairs giving true and false combine to false.
            Iterator iterator2 = arrayList.iterator();
            Object obj = null;
            if (iterator2.hasNext()) {
                obj = iterator2.next();
                while (iterator2.hasNext()) {
                    boolean next = ((Boolean) iterator2.next()).booleanValue();
                    obj = Boolean.valueOf(((Boolean) obj).booleanValue() && next);
                }
            }
            Boolean bool2 = (Boolean) obj;

            if (bool2 != null) {
                bool = bool2;
            }
        }
        return bool.booleanValue();
    }

    public static final void a(Throwable e, Throwable exception) {
        NullChecks.checkParameter(e, "<this>");
        NullChecks.checkParameter(exception, "exception");
        // The exception is attached only when it is not the same instance as the receiver.
        if (e != exception) PlatformSupport.INSTANCE.addSuppressed(e, exception);
    }

    public static boolean b(Element oldElement, Element newElement, Resolver resolver) {
        ElementData oldData;
        ElementData newData;
        NullChecks.checkParameter(resolver, "resolver");
        // A null element is passed on as null data, so two null elements match and a single null
        // does not.
        if (oldElement == null) {
            oldData = null;
        } else {
            oldData = oldElement.data();
        }
        if (newElement == null) {
            newData = null;
        } else {
            newData = newElement.data();
        }
        return c(oldData, newData, resolver);
    }

    // Closes the resource, attaching a failure from close to the pending exception.
    public static final void d(Closeable closeable, Throwable e) throws IOException {
        // With no pending exception, a failure from close propagates to the caller. With one, the
        // close failure is attached to it and swallowed, so the pending exception stays the one
        // the caller throws.
        if (closeable == null) return;
        if (e == null) closeable.close();
        else {
            try {
                closeable.close();
            } catch (Throwable closeError) {
                a(e, closeError);
            }
        }
    }

    // Only containers and grids expose children to compare.
    public static List<Element> e(ElementData data) {
        List<Element> list;
        // Only ContainerElement and GridElement yield their items. Every other type, including
        // gallery, pager, tabs, state and custom, yields EmptyItems.INSTANCE, so c matches those
        // on class, id and custom type alone.
        if (!(data instanceof ImageElement) && !(data instanceof GifImageElement) && !(data instanceof TextElement) && !(data instanceof SeparatorElement)) {
            if (data instanceof ContainerElement) {
                list = ((ContainerElement) data).items;
            }
            else if (data instanceof GridElement) {
                list = ((GridElement) data).items;
            }
            else if (!(data instanceof GalleryElement) && !(data instanceof PagerElement) && !(data instanceof TabsElement) && !(data instanceof StateElement)) {
                List<Element> list2 = EmptyItems.INSTANCE;
                if (data instanceof CustomElement) return list2;
                else return list2;
            } else {
                list = EmptyItems.INSTANCE;
            }
        } else {
            list = EmptyItems.INSTANCE;
        }
        return list;
    }

    // Compares the elements of the states with the given id in both layouts.
    public static boolean f(LayoutData oldLayout, LayoutData newLayout, int stateId, Resolver resolver) {
        NullChecks.checkParameter(newLayout, "new");
        NullChecks.checkParameter(resolver, "resolver");
        // A null old layout, or a state id missing from either layout, returns false. Only the
        // first state with a matching id in each list is used.
        if (oldLayout == null) return false;
        Object obj = null;
        Iterator it = oldLayout.states.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((LayoutData.State) next).stateId == stateId) {
                obj = next;
                break;
            }
        }
        LayoutData.State oldCandidate = (LayoutData.State)obj;
        if (oldCandidate == null) return false;
        Iterator iterator = newLayout.states.iterator();
        obj = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((LayoutData.State) next).stateId == stateId) {
                obj = next;
                break;
            }
        }
        LayoutData.State newCandidate = (LayoutData.State)obj;
        if (newCandidate == null) return false;

        return b(oldCandidate.element, newCandidate.element, resolver);
    }

    public static final String g(Throwable e) {
        NullChecks.checkParameter(e, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The trace is printed into an in-memory writer and flushed, so the returned string holds
        // the whole trace.
        e.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        NullChecks.checkExpression(stringWriter2, "sw.toString()");
        return stringWriter2;
    }

}
