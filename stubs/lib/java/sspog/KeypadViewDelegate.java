/*
 * Stand-in for the PIN-on-glass SDK's keypad listener (sspog), which is not served: the keypad tells its host how many
 * PIN digits have been entered.
 */
package sspog;

public interface KeypadViewDelegate {
    void keypadViewDidOnClicked(int pinLength);
}
