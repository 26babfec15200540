// Stand-in for the Reflection library: static methods by class name and no-argument methods of Target.
package anywheresoftware.b4j.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** types are class names; when null, the first public method of that name and argument count is used */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?> cls = Class.forName(className);
		Object[] a = args == null ? new Object[0] : args;
		if (types != null) {
			Class<?>[] t = new Class<?>[types.length];
			for (int i = 0; i < types.length; i++)
				t[i] = Class.forName(types[i]);
			return cls.getMethod(method, t).invoke(null, a);
		}
		for (Method m : cls.getMethods())
			if (m.getName().equals(method) && m.getParameterCount() == a.length)
				return m.invoke(null, a);
		throw new NoSuchMethodException(className + "." + method);
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}
}
