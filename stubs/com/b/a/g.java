// Stand-in for the colour-picker library's "colour selected" listener.
package com.b.a;

public interface g {
    void a(int selectedColor);
}
