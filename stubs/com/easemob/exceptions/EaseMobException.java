// Stand-in for the Easemob chat SDK: the error a chat call throws.
package com.easemob.exceptions;

/**
 * Thrown when a chat call cannot be carried out, for example a group join while logged out.
 */
public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
