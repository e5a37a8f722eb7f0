/*
 * Routes each overridden PrintWriter method to a Clojure function looked up by method name in a
 * shared map, falling back to PrintWriter's own implementation when no function is stored under
 * that name. The matched function is invoked with this writer followed by the call's arguments,
 * with primitives boxed. The map is installed by __initClojureFnMappings and extended by
 * __updateClojureFnMappings. The constructors only build the underlying writer, so until a map is
 * set RT.get yields null for every name and the object behaves as a plain PrintWriter.
 */
package boot.util.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Locale;

public class PrintWriter$ff19274a
		extends PrintWriter
		implements IProxy {
	/**
	 * Keys are method-name strings and values are IFn. The field is volatile, so a map swapped in
	 * on one thread is seen by calls on another without locking.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * Each constructor only forwards to the matching PrintWriter constructor and leaves the
	 * function map unset.
	 */
	public PrintWriter$ff19274a(File file) throws FileNotFoundException {
		super(file);
	}

	public PrintWriter$ff19274a(OutputStream out, boolean autoFlush) {
		super(out, autoFlush);
	}

	public PrintWriter$ff19274a(Writer out) {
		super(out);
	}

	public PrintWriter$ff19274a(File file, String csn) throws FileNotFoundException, UnsupportedEncodingException {
		super(file, csn);
	}

	public PrintWriter$ff19274a(String fileName) throws FileNotFoundException {
		super(fileName);
	}

	public PrintWriter$ff19274a(Writer out, boolean autoFlush) {
		super(out, autoFlush);
	}

	public PrintWriter$ff19274a(OutputStream out) {
		super(out);
	}

	public PrintWriter$ff19274a(String fileName, String csn) throws FileNotFoundException, UnsupportedEncodingException {
		super(fileName, csn);
	}

	/**
	 * Replaces the whole map. Keys must be the plain strings used by the lookups below, such as
	 * "print", not keywords.
	 */
	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	/**
	 * Merges m into the current map through cons, so entries in m replace same-named ones and the
	 * rest are kept. For example, a map holding write and flush, updated with {"flush" g}, ends
	 * with the old write and g. Needs a prior init, since cons is called on the current map.
	 */
	public void __updateClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public void flush() {
		// The lookup runs on every call rather than being cached, so an update takes effect on the
		// next call.
		IFn f = (IFn) RT.get(__clojureFnMap, "flush");
		if (f != null) {
			f.invoke(this);
		} else {
			super.flush();
		}
	}

	public void write(String s) {
		IFn f = (IFn) RT.get(__clojureFnMap, "write");
		if (f != null) {
			f.invoke(this, s);
		} else {
			super.write(s);
		}
	}

	public void print(int i) {
		// Every print overload shares the single "print" key, so one function must handle every
		// argument type; here the int arrives boxed as an Integer.
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, i);
		} else {
			super.print(i);
		}
	}

	public boolean equals(Object obj) {
		IFn f = (IFn) RT.get(__clojureFnMap, "equals");
		if (f != null) {
			// The result is cast to Boolean and unboxed, so a non-Boolean result fails with
			// ClassCastException and nil fails on unboxing.
			return ((Boolean) f.invoke(this, obj)).booleanValue();
		} else {
			return super.equals(obj);
		}
	}

	public void print(char[] s) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, s);
		} else {
			super.print(s);
		}
	}

	public void print(long l) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, l);
		} else {
			super.print(l);
		}
	}

	public PrintWriter append(char c) {
		IFn f = (IFn) RT.get(__clojureFnMap, "append");
		// The function's result becomes the return value. It must be a PrintWriter, normally this
		// writer, so chains like append('a').append('b') keep writing to the same target.
		return f != null
			? (PrintWriter) f.invoke(this, c)
			: super.append(c);
	}

	public void print(Object obj) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, obj);
		} else {
			super.print(obj);
		}
	}

	public PrintWriter append(CharSequence csq) {
		IFn f = (IFn) RT.get(__clojureFnMap, "append");
		return f != null
			? (PrintWriter) f.invoke(this, csq)
			: super.append(csq);
	}

	/**
	 * All println overloads, the no-argument one included, share the "println" key, so the
	 * function is called with one or two arguments depending on the overload.
	 */
	public void println(float x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public void println(int x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public boolean checkError() {
		IFn f = (IFn) RT.get(__clojureFnMap, "checkError");
		if (f != null) {
			// As with equals, the function must return a Boolean.
			return ((Boolean) f.invoke(this)).booleanValue();
		} else {
			return super.checkError();
		}
	}

	public void write(char[] buf) {
		IFn f = (IFn) RT.get(__clojureFnMap, "write");
		if (f != null) {
			f.invoke(this, buf);
		} else {
			super.write(buf);
		}
	}

	public void println(double x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public void print(float f) {
		IFn fn = (IFn) RT.get(__clojureFnMap, "print");
		if (fn != null) {
			fn.invoke(this, f);
		} else {
			super.print(f);
		}
	}

	public void clearError() {
		IFn f = (IFn) RT.get(__clojureFnMap, "clearError");
		if (f != null) {
			f.invoke(this);
		} else {
			super.clearError();
		}
	}

	public void print(char c) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, c);
		} else {
			super.print(c);
		}
	}

	public String toString() {
		IFn f = (IFn) RT.get(__clojureFnMap, "toString");
		// Cast to String, so a function returning any other type fails here.
		return f != null ? (String) f.invoke(this) : super.toString();
	}

	public void close() {
		IFn f = (IFn) RT.get(__clojureFnMap, "close");
		if (f != null) {
			f.invoke(this);
		} else {
			super.close();
		}
	}

	public void println(long x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public void setError() {
		IFn f = (IFn) RT.get(__clojureFnMap, "setError");
		if (f != null) {
			f.invoke(this);
		} else {
			super.setError();
		}
	}

	/**
	 * start and end are forwarded boxed, with no range check on this path.
	 */
	public PrintWriter append(CharSequence csq, int start, int end) {
		IFn f = (IFn) RT.get(__clojureFnMap, "append");
		return f != null
			? (PrintWriter) f.invoke(this, csq, start, end)
			: super.append(csq, start, end);
	}

	/**
	 * When println is unmapped, PrintWriter's println(x) behaves as print of the value followed by
	 * println(), both dispatched through this class, so a mapped print function still receives the
	 * text.
	 */
	public void println(Object x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public int hashCode() {
		IFn f = (IFn) RT.get(__clojureFnMap, "hashCode");
		if (f != null) {
			// Any Number is accepted and narrowed with intValue, so a Long of 4294967297 becomes
			// 1.
			return ((Number) f.invoke(this)).intValue();
		} else {
			return super.hashCode();
		}
	}

	public void println(boolean x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public void println(char x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public void println(char[] x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	/**
	 * Shares the "write" key with the other write overloads. The function tells them apart by
	 * argument count and type, for example two arguments for write(String) against four here.
	 */
	public void write(char[] buf, int off, int len) {
		IFn f = (IFn) RT.get(__clojureFnMap, "write");
		if (f != null) {
			f.invoke(this, buf, off, len);
		} else {
			super.write(buf, off, len);
		}
	}

	public PrintWriter printf(String format, Object[] args) {
		IFn f = (IFn) RT.get(__clojureFnMap, "printf");
		// printf has its own key. When it is unmapped, PrintWriter's printf behaves as format, so
		// a mapped format function can still be reached.
		return f != null
			? (PrintWriter) f.invoke(this, format, args)
			: super.printf(format, args);
	}

	public void println(String x) {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this, x);
		} else {
			super.println(x);
		}
	}

	public PrintWriter format(String format, Object[] args) {
		IFn f = (IFn) RT.get(__clojureFnMap, "format");
		return f != null
			? (PrintWriter) f.invoke(this, format, args)
			: super.format(format, args);
	}

	/**
	 * Called with only this, so the shared println function must also accept a single argument.
	 */
	public void println() {
		IFn f = (IFn) RT.get(__clojureFnMap, "println");
		if (f != null) {
			f.invoke(this);
		} else {
			super.println();
		}
	}

	public void print(boolean b) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, b);
		} else {
			super.print(b);
		}
	}

	/**
	 * The character code arrives as a boxed Integer, unlike print(char), which passes a Character.
	 */
	public void write(int c) {
		IFn f = (IFn) RT.get(__clojureFnMap, "write");
		if (f != null) {
			f.invoke(this, c);
		} else {
			super.write(c);
		}
	}

	public void print(double d) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, d);
		} else {
			super.print(d);
		}
	}

	public void write(String s, int off, int len) {
		IFn f = (IFn) RT.get(__clojureFnMap, "write");
		if (f != null) {
			f.invoke(this, s, off, len);
		} else {
			super.write(s, off, len);
		}
	}

	/**
	 * The result is returned without a cast. With no function mapped, Object.clone throws
	 * CloneNotSupportedException, since neither PrintWriter nor this class implements Cloneable.
	 */
	public Object clone() throws CloneNotSupportedException {
		IFn f = (IFn) RT.get(__clojureFnMap, "clone");
		return f != null ? f.invoke(this) : super.clone();
	}

	public void print(String s) {
		IFn f = (IFn) RT.get(__clojureFnMap, "print");
		if (f != null) {
			f.invoke(this, s);
		} else {
			super.print(s);
		}
	}

	/**
	 * The Locale comes right after this, so one printf function sees either two or three extra
	 * arguments.
	 */
	public PrintWriter printf(Locale l, String format, Object[] args) {
		IFn f = (IFn) RT.get(__clojureFnMap, "printf");
		return f != null
			? (PrintWriter) f.invoke(this, l, format, args)
			: super.printf(l, format, args);
	}

	/**
	 * Like printf, the result is cast to PrintWriter before being returned.
	 */
	public PrintWriter format(Locale l, String format, Object[] args) {
		IFn f = (IFn) RT.get(__clojureFnMap, "format");
		return f != null
			? (PrintWriter) f.invoke(this, l, format, args)
			: super.format(l, format, args);
	}
}
