/*
 * Three task notices: onStart, onStop and onCancel.
 */
package cn.ixletro.dig.logic;

public interface TaskCallback
{
    void onStart();

    void onStop();

    void onCancel();
}
