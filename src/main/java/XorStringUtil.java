/**
 * Does the same masked XOR with the arguments swapped, seed first, then interns the resulting
 * string.
 */
public class XorStringUtil {
	public static String decode(int seed, String s) {
		char[] cc = s.toCharArray();
		int sl = cc.length;
		int maska = (1 << (3 + 2 + 2)) - 1;
		int maskb = maska ^ 0x20;
		for(int i = 0; i != sl; ++i) {
			cc[i] = (char) (cc[i] ^ ((seed++) & maskb));
		}
		return String.valueOf(cc, 0, sl).intern();
	}
}
