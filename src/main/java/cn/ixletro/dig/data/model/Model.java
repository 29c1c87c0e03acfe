/*
 * Empty abstract base type that the model classes here extend.
 */
package cn.ixletro.dig.data.model;

public abstract class Model {

}
