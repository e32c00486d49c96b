// Stand-in for the view-binding library: sets each @a field of an Activity or View to findViewById(a).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static void bind(Object target) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                a binding = field.getAnnotation(a.class);
                if (binding == null) {
                    continue;
                }
                View view = target instanceof Activity ? ((Activity) target).findViewById(binding.a()) : ((View) target).findViewById(binding.a());
                field.setAccessible(true);
                try {
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
