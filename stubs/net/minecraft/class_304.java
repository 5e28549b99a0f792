package net.minecraft;

/** Stand-in for Minecraft's key binding: counts presses until they are taken. */
public class class_304 {
    final String name;
    private final int code;
    private int timesPressed;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.code = code;
    }

    void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** A printable key reads as its character, an unbound key as "Not Bound". */
    public class_2561 method_16007() {
        if (code == class_3675.field_16237.method_1444()) {
            return class_2561.method_43470("Not Bound");
        }
        return class_2561.method_43470(code > 32 && code < 127 ? String.valueOf((char) code) : "Key " + code);
    }
}
