// Stand-in for the B4J runtime's AbsObjectWrapper: the common base of the wrappers, holding the
// wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public static Object ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object o) {
		wrapper.setObjectUnchecked(o);
		return wrapper;
	}

	@SuppressWarnings("unchecked")
	private void setObjectUnchecked(Object o) {
		object = (T) o;
	}

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	public T getObjectOrNull() {
		return object;
	}

	public void setObject(T o) {
		object = o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
	}
}
