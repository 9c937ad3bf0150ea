// Stand-in for xUtils 2 (com.lidroid.xutils), written from this app's callers.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnChildClick;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnGroupClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills @ViewInject fields and binds @OnClick, @OnItemClick, @OnGroupClick, @OnChildClick methods of a handler
 * (its class and its own superclasses) to the views found under a root. A missing view or a field of another
 * type is skipped with a log line.
 */
public class ViewUtils {

    private static final String TAG = "ViewUtils";

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    injectField(handler, field, root.findViewById(inject.value()));
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                bindMethod(handler, method, root);
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return c == Object.class || name.startsWith("android.") || name.startsWith("java.");
    }

    private static void injectField(Object handler, Field field, View view) {
        if (view == null || !field.getType().isInstance(view)) {
            Log.w(TAG, "cannot inject " + field + " with " + view);
            return;
        }
        try {
            field.setAccessible(true);
            field.set(handler, view);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "cannot inject " + field, e);
        }
    }

    private static void bindMethod(final Object handler, final Method method, View root) {
        OnClick onClick = method.getAnnotation(OnClick.class);
        if (onClick != null) {
            bind(root, onClick.value(), "setOnClickListener", View.OnClickListener.class, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call(handler, method, v);
                }
            });
        }
        OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
        if (onItemClick != null) {
            bind(root, onItemClick.value(), "setOnItemClickListener", AdapterView.OnItemClickListener.class,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            call(handler, method, parent, view, position, id);
                        }
                    });
        }
        OnGroupClick onGroupClick = method.getAnnotation(OnGroupClick.class);
        if (onGroupClick != null) {
            bind(root, onGroupClick.value(), "setOnGroupClickListener", ExpandableListView.OnGroupClickListener.class,
                    new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return Boolean.TRUE.equals(call(handler, method, parent, v, groupPosition, id));
                        }
                    });
        }
        OnChildClick onChildClick = method.getAnnotation(OnChildClick.class);
        if (onChildClick != null) {
            bind(root, onChildClick.value(), "setOnChildClickListener", ExpandableListView.OnChildClickListener.class,
                    new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                                    int childPosition, long id) {
                            return Boolean.TRUE.equals(call(handler, method, parent, v, groupPosition, childPosition, id));
                        }
                    });
        }
    }

    /** Calls the view's setter by name, so any view with such a setter works (e.g. a pull-to-refresh list). */
    private static void bind(View root, int[] ids, String setter, Class<?> listenerType, Object listener) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view == null) {
                Log.w(TAG, "no view for " + setter + " with id " + id);
                continue;
            }
            try {
                Method method = view.getClass().getMethod(setter, listenerType);
                method.setAccessible(true);
                method.invoke(view, listener);
            } catch (NoSuchMethodException e) {
                Log.w(TAG, view.getClass().getName() + " has no " + setter);
            } catch (IllegalAccessException e) {
                Log.w(TAG, "cannot call " + setter, e);
            } catch (InvocationTargetException e) {
                throw rethrow(e);
            }
        }
    }

    /** Calls the handler method (private ones too); a method without parameters is called without them. */
    private static Object call(Object handler, Method method, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(handler, method.getParameterTypes().length == 0 ? new Object[0] : args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(cause);
    }
}
