// Stand-in for the Mixin runtime that Fabric Loader applies: not the real code. Instead of rewriting classes, the
// stand-in targets call head(...) at the top of a method, and every @Inject(at = @At("HEAD")) handler of a listed
// mixin for that method runs there, with the mixin's @Shadow fields read from the target object.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class MixinHooks {
    private record Injection(String targetClass, String targetMethod, Class<?> mixin, String handler, List<String> shadows) {}

    private static final List<Injection> INJECTIONS = new ArrayList<>();

    /** Reads one mixin class's annotations and keeps its HEAD injections. */
    public static void register(String mixinClassName) throws IOException, ClassNotFoundException {
        ClassLoader loader = MixinHooks.class.getClassLoader();
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(mixinClassName.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(mixinClassName);
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        AnnotationNode mixin = find(node.invisibleAnnotations, node.visibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
        if (mixin == null) throw new IllegalStateException(mixinClassName + " has no @Mixin");
        List<String> shadows = new ArrayList<>();
        for (FieldNode f : node.fields)
            if (find(f.invisibleAnnotations, f.visibleAnnotations, "Lorg/spongepowered/asm/mixin/Shadow;") != null) shadows.add(f.name);
        Class<?> mixinClass = Class.forName(mixinClassName, false, loader);
        for (Object target : (List<?>) value(mixin, "value")) {
            for (MethodNode m : node.methods) {
                AnnotationNode inject = find(m.invisibleAnnotations, m.visibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
                if (inject == null) continue;
                boolean head = false;
                // Only HEAD is kept; real Mixin also injects at points such as RETURN and TAIL.
                for (Object at : (List<?>) value(inject, "at")) head |= "HEAD".equals(value((AnnotationNode) at, "value"));
                if (!head) continue;
                for (Object method : (List<?>) value(inject, "method"))
                    INJECTIONS.add(new Injection(((Type) target).getClassName(), (String) method, mixinClass, m.name, shadows));
            }
        }
    }

    /** Runs the HEAD handlers injected into {@code method} of the target's class (or a superclass). */
    public static void head(Object target, String method, CallbackInfo ci, Object... args) {
        for (Injection inj : INJECTIONS) {
            // Methods match by bare name, so a method string carrying a descriptor, which Mixin
            // accepts, never matches here.
            if (!inj.targetMethod.equals(method) || !isA(target.getClass(), inj.targetClass)) continue;
            try {
                // Unlike real Mixin, which merges the handler into the target, each call uses a
                // fresh mixin instance with the shadow values copied in, so writes to shadow or
                // mixin fields neither reach the target nor persist between calls.
                Object mixin = inj.mixin.getDeclaredConstructor().newInstance();
                for (String shadow : inj.shadows) {
                    Field to = inj.mixin.getDeclaredField(shadow);
                    Field from = field(target.getClass(), shadow);
                    to.setAccessible(true);
                    from.setAccessible(true);
                    to.set(mixin, from.get(target));
                }
                Object[] fullArgs = java.util.Arrays.copyOf(args, args.length + 1);
                fullArgs[args.length] = ci;
                for (Method m : inj.mixin.getDeclaredMethods()) {
                    if (m.getName().equals(inj.handler) && m.getParameterCount() == fullArgs.length) {
                        m.setAccessible(true);
                        m.invoke(mixin, fullArgs);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("mixin " + inj.mixin.getName() + " failed", e);
            }
        }
    }

    private static boolean isA(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) if (c.getName().equals(name)) return true;
        return false;
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static AnnotationNode find(List<AnnotationNode> a, List<AnnotationNode> b, String desc) {
        for (List<AnnotationNode> list : List.of(a == null ? List.<AnnotationNode>of() : a, b == null ? List.<AnnotationNode>of() : b))
            for (AnnotationNode n : list) if (n.desc.equals(desc)) return n;
        return null;
    }

    private static Object value(AnnotationNode n, String key) {
        if (n.values == null) return null;
        for (int i = 0; i < n.values.size(); i += 2) if (n.values.get(i).equals(key)) return n.values.get(i + 1);
        return null;
    }
}
