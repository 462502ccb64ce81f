package annotation;

public class LayoutResolver {

    /**
     * The @LayoutId value of the object's class or its nearest annotated superclass, 0 if none.
     */
    public static int resolveLayoutId(Object target) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            LayoutId layoutId = cls.getAnnotation(LayoutId.class);
            if (layoutId != null) {
                return layoutId.value();
            }
        }
        return 0;
    }
}
