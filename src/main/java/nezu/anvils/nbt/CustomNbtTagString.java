/*
 * Wraps one NBT string value read by CustomNbtTagCompaund.getString and returns it unchanged.
 */
package nezu.anvils.nbt;

public class CustomNbtTagString {
	String value;

	public CustomNbtTagString(String value) {
		this.value = value;
	}

	public String asString() {
		return value;
	}
}
