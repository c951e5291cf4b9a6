/*
 * Pairs a string key with any object value, and bases equality and hashing on the key alone. Two
 * pairs with the same key but different values are therefore equal and occupy one slot in a set or
 * map key.
 */
package com.synono.pack;

public class NameValuePair {
    public final Object value;
    public final String key;

    public NameValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns null for a null value rather than the text "null".
     */
    public String getValueText() {
        if (this.value == null) {
            return null;
        }
        return this.value.toString();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NameValuePair nameValuePair = (NameValuePair) obj;
        // Two null keys count as equal.
        if (this.key == null) {
            if (nameValuePair.key != null) {
                equal = false;
            }
        } else {
            equal = this.key.equals(nameValuePair.key);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which keeps this consistent with equals treating null keys as
        // equal.
        if (this.key != null) {
            return this.key.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // The value is concatenated directly, so a null value prints as "null".
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + this.key + "'" + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.value + "}";
    }
}
