/** Stand-in for the xUtils SDK (not the real library): fills @ViewInject fields with views found by id. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets each @ViewInject field of the activity (and its superclasses) to activity.findViewById(id). */
    public static void inject(final Activity activity) {
        inject(activity, new Finder() {
            @Override
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    /** Sets each @ViewInject field of target (and its superclasses) to root.findViewById(id). */
    public static void inject(Object target, final View root) {
        inject(target, new Finder() {
            @Override
            public View find(int id) {
                return root.findViewById(id);
            }
        });
    }

    private interface Finder {
        View find(int id);
    }

    private static void inject(Object target, Finder finder) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject ann = field.getAnnotation(ViewInject.class);
                if (ann == null) {
                    continue;
                }
                View view = finder.find(ann.value());
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot set field " + field, e);
                }
            }
        }
    }
}
