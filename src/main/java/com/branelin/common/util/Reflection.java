/*
 * Reflection helpers that check whether a class can be loaded, find a method declared anywhere in
 * a class's superclass chain, and build a call step by step. MethodBuilder gathers parameter types
 * and arguments, then resolves the method through findMethod only when invoke is called, on the
 * instance or statically.
 */
package com.branelin.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Reflection {
    /**
     * The one-argument Class.forName also initializes the class, running its static initializers.
     */
    public static boolean classExists(final String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Searches the given class first, then each superclass, with getDeclaredMethod, so private
     * methods are found and a subclass declaration shadows a superclass one; a null class throws
     * at once.
     */
    public static Method findMethod(final Class classObject,
                                    final String methodName,
                                    final Class... paramTypes) throws NoSuchMethodException {
        Class<?> clazz = classObject;
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException();
    }

    public static class MethodBuilder {
        private final String methodName;
        private final Object target;
        /**
         * Kept in step with args: entry i of each list describes the same parameter.
         */
        private List paramTypes;
        private List args;
        private boolean accessible;
        private Class clazz;
        private boolean isStatic;

        public MethodBuilder(final Object target, final String method) {
            this.target = target;
            this.methodName = method;
            this.paramTypes = new ArrayList();
            this.args = new ArrayList();
            // With a null target clazz stays null, and invoke throws NoSuchMethodException unless
            // setStaticClass supplied a class.
            this.clazz = target != null ? target.getClass() : null;
        }

        public MethodBuilder addParameter(final Class paramType, final Object arg) {
            paramTypes.add(paramType);
            args.add(arg);

            return this;
        }

        public MethodBuilder setAccessible() {
            this.accessible = true;
            return this;
        }

        public Object invoke() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            final Class[] classes = new Class[paramTypes.size()];
            // Parameter types must match the declaration exactly: addParameter(int.class, 5) finds
            // m(int) but not m(Integer).
            final Method declaredMethod = findMethod(clazz, methodName, (Class[])paramTypes.toArray(classes));
            if (accessible) {
                declaredMethod.setAccessible(true);
            }

            if (isStatic) {
                return declaredMethod.invoke(null, args.toArray());
            }

            return declaredMethod.invoke(target, args.toArray());
        }

        /**
         * Switches invoke to a null receiver on the given class; the target passed to the
         * constructor is then ignored.
         */
        public MethodBuilder setStaticClass(Class clazz) {
            this.isStatic = true;
            this.clazz = clazz;
            return this;
        }
    }
}
