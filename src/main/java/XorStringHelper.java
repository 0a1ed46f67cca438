/**
 * XORs each character with a seed that grows by one per character, masked to 95 (0x5F), then
 * interns the result.
 */
public class XorStringHelper {
	public static String decode(String s, int seed) {
		char[] cc = s.toCharArray();
		int sl = cc.length;
		int maska = (1 << (3 + 4)) - 1;
		int maskb = maska ^ 0x20;
		for(int i = 0; i != sl; ++i) {
			cc[i] = (char) (cc[i] ^ ((seed++) & maskb));
		}
		return String.valueOf(cc, 0, sl).intern();
	}
}
