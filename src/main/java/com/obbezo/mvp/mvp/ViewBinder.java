package com.obbezo.mvp.mvp;

import android.view.View;

import butterknife.Unbinder;

/**
 * Binds a view class through its ButterKnife-generated X_ViewBinding(X target, View source),
 * looked up along the class and its superclasses.
 */
final class ViewBinder {
    static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                return (Unbinder) Class.forName(cls.getName() + "_ViewBinding", true,
                        target.getClass().getClassLoader()).getConstructor(cls, View.class)
                        .newInstance(target, source);
            } catch (ClassNotFoundException e) {
                // no binding for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + cls.getName(), e);
            }
        }
        return Unbinder.EMPTY;
    }
}
