/*
 * A result or failure, each paired with the requested model, for ImageUtils loads.
 */
package cn.ixletro.dig.logic;

public interface LoadListener<Model, Res>
{
    void onResult(Res resource, Model model);

    void onFailure(Exception e, Model model);
}
