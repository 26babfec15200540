// Stand-in for the B4J runtime's B4AClass: the base of class instances.
package anywheresoftware.b4a;

public interface B4AClass {
	public static class ImplB4AClass {
		public BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
