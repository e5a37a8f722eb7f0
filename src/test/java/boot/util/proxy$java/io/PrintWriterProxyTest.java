/*
 * Tests a proxy class for java.io.PrintWriter by evaluating Clojure proxy forms in namespace
 * boot.util and then driving the resulting writers from Java. One test checks that the proxy macro
 * yields that class and that proxy-super reaches PrintWriter's own write. Another compares an
 * unmapped proxy's output with a real PrintWriter's output over several targets. The remaining
 * tests check that mapped fns receive this and boxed arguments, and that update-proxy merges
 * entries, with a nil entry falling back to the superclass method.
 */
package boot.util.proxy$java.io;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;

/** Reaches the class as Clojure joins it: forms evaluated in namespace boot.util. */
public class PrintWriterProxyTest {
	/**
	 * load-string evaluates every form and returns the value of the last one, so callers get back
	 * the fn or vector that the forms build.
	 */
	static Object eval(String forms) {
		return Clojure.var("clojure.core", "load-string").invoke("(ns boot.util) " + forms);
	}

	/** (proxy [java.io.PrintWriter] [args]) with nothing mapped. */
	static final IFn PLAIN = (IFn) eval("(fn ([a] (proxy [java.io.PrintWriter] [a]))"
			+ " ([a b] (proxy [java.io.PrintWriter] [a b])))");

	/** Calls each overridden output method. */
	static void exercise(PrintWriter w) {
		// Covers every print overload, including a null Object, so any overload that the proxy
		// routes differently shows up in the comparison.
		w.print(1); w.print(1L << 40); w.print(3.5f); w.print(4.5); w.print('c'); w.print(true);
		w.print(new char[] {'d', 'e'}); w.print("f"); w.print((Object) null);
		w.println(1); w.println(1L << 40); w.println(3.5f); w.println(4.5); w.println('c'); w.println(true);
		w.println(new char[] {'d'}); w.println("f"); w.println((Object) "g"); w.println();
		w.write('A'); w.write("Bcd", 1, 2); w.write(new char[] {'e', 'f', 'g'}, 0, 2); w.write(new char[] {'h'});
		// The non-ASCII character makes the byte comparisons depend on the charset that each
		// writer encodes with.
		w.write("\u00e9"); w.append('i').append("jk").append("lmn", 1, 2);
		// Locale.GERMANY renders 6.5 as "6,5", so a proxy that dropped the Locale argument would
		// produce different output.
		w.printf("%d;", 5).format(Locale.GERMANY, "%.1f;", 6.5).printf(Locale.GERMANY, "%.1f;", 7.5).format("%s", "q");
	}

	@Test
	public void proxyMacroYieldsThisClassAndProxySuperReachesPrintWriter() {
		// PrintWriter.print(String) calls write(String), which reaches the mapped fn; proxy-super
		// then writes "<hi>" through the real method.
		List<?> r = (List<?>) eval("(let [sw (java.io.StringWriter.)"
				+ " p (proxy [java.io.PrintWriter] [sw] (write ([s] (proxy-super write (str \"<\" s \">\")))))]"
				+ " (.print p \"hi\") [p (str sw)])");
		assertSame(PrintWriter$ff19274a.class, r.get(0).getClass());
		assertEquals("<hi>", r.get(1));
	}

	@Test
	public void unmappedWritesWhatPrintWriterWrites() throws Exception {
		StringWriter a = new StringWriter(), b = new StringWriter();
		exercise(new PrintWriter(a));
		exercise((PrintWriter) PLAIN.invoke(b));
		assertEquals(a.toString(), b.toString());

		// Comparing before the explicit flush also checks that autoflush and buffering behave the
		// same way.
		for (boolean autoFlush : new boolean[] {true, false}) {
			ByteArrayOutputStream x = new ByteArrayOutputStream(), y = new ByteArrayOutputStream();
			PrintWriter px = new PrintWriter(x, autoFlush), py = (PrintWriter) PLAIN.invoke(y, autoFlush);
			exercise(px);
			exercise(py);
			assertArrayEquals(x.toByteArray(), y.toByteArray());
			px.flush();
			py.flush();
			assertArrayEquals(x.toByteArray(), y.toByteArray());
		}

		File fa = File.createTempFile("plain", ".txt"), fb = File.createTempFile("proxy", ".txt");
		fa.deleteOnExit();
		fb.deleteOnExit();
		// Closing both writers flushes the UTF-16 output before the files are read back.
		PrintWriter pa = new PrintWriter(fa, "UTF-16"), pb = (PrintWriter) PLAIN.invoke(fb, "UTF-16");
		exercise(pa);
		exercise(pb);
		pa.close();
		pb.close();
		assertArrayEquals(Files.readAllBytes(fa.toPath()), Files.readAllBytes(fb.toPath()));

		// The two-argument call with a String picks PrintWriter(String fileName, String csn), and
		// the proxy passes on that constructor's UnsupportedEncodingException.
		assertThrows(UnsupportedEncodingException.class, () -> PLAIN.invoke(fb.getPath(), "no-such-charset"));
	}

	@Test
	public void mappedFnsGetThisAndBoxedArgsAndTheirResultsComeBack() {
		List<?> r = (List<?>) eval("(let [seen (java.util.ArrayList.)"
				+ " other (java.io.PrintWriter. (java.io.StringWriter.))"
				+ " p (proxy [java.io.PrintWriter] [(java.io.StringWriter.)]"
				+ "     (print [x] (.add seen [this x]))"
				+ "     (append ([c] (.add seen [this c]) other) ([s start end] (.add seen [this s start end]) this))"
				+ "     (checkError [] true)"
				+ "     (hashCode [] 42)"
				+ "     (toString [] \"mapped\")"
				+ "     (equals [o] (= \"same\" o)))]"
				+ " [p seen other])");
		PrintWriter p = (PrintWriter) r.get(0);
		List<?> seen = (List<?>) r.get(1);
		// print(long) and print(char) both reach the single print fn, arriving boxed as Long and
		// Character.
		p.print(7L);
		p.print('z');
		// The three-argument append fn returns this, while the one-argument one returns other, so
		// the proxy returns whatever the fn yields.
		assertSame(p, p.append("abc", 1, 2));
		assertSame(r.get(2), p.append('c'));
		assertEquals(4, seen.size());
		for (Object call : seen) assertSame(p, ((List<?>) call).get(0));
		assertEquals(Long.valueOf(7), ((List<?>) seen.get(0)).get(1));
		assertEquals(Character.valueOf('z'), ((List<?>) seen.get(1)).get(1));
		// start and end must arrive as Integer, because List.equals compares them with the
		// Integers from Arrays.asList.
		assertEquals(Arrays.asList("abc", 1, 2), ((List<?>) seen.get(2)).subList(1, 4));
		assertEquals(Character.valueOf('c'), ((List<?>) seen.get(3)).get(1));

		assertTrue(p.checkError());
		assertEquals(42, p.hashCode());
		assertEquals("mapped", p.toString());
		assertTrue(p.equals("same"));
		// The mapped equals is true only for "same", so even p itself compares unequal.
		assertFalse(p.equals(p));
	}

	@Test
	public void updateProxyMergesAndNilFallsBack() {
		StringWriter sw = new StringWriter();
		PrintWriter p = (PrintWriter) ((IFn) eval("(fn [w] (proxy [java.io.PrintWriter] [w]"
				+ " (write ([s] (.write w \"W\")))))")).invoke(sw);
		IFn update = Clojure.var("clojure.core", "update-proxy");

		// update-proxy adds a no-op print and keeps the write mapping, so "a" becomes "W" and "b"
		// is dropped.
		update.invoke(p, eval("{\"print\" (fn [this x])}"));
		p.write("a");
		p.print("b");
		assertEquals("W", sw.toString());

		// A nil entry restores PrintWriter.write, so "c" reaches sw, while "d" still hits the
		// no-op print.
		update.invoke(p, eval("{\"write\" nil}"));
		p.write("c");
		p.print("d");
		assertEquals("Wc", sw.toString());

		// The write key stays in the mappings, with a nil value.
		Map<?, ?> mappings = (Map<?, ?>) Clojure.var("clojure.core", "proxy-mappings").invoke(p);
		assertEquals(new HashSet<>(Arrays.asList("print", "write")), mappings.keySet());
		assertNull(mappings.get("write"));
	}
}
