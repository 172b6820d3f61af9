/*
 * Creates an object from an int class index; ModelFactory implements it.
 */
package com.velvimex.hw.business.domain.interfaces;

public interface IObjectCreator {
	public Object createObject(int classIndex);
}
