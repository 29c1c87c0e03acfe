// Replacement for the link/mention library's click listener: told the text of the match tapped.
package com.a.a;

public interface c_2 {

    void onClick(String text);
}
