/*
 * Declares one callback, showMessage, taking no arguments and returning nothing.
 */
package com.lenovo.cubix.ron;

public interface Homeinterface {
    void showMessage();
}
