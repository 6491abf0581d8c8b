/*
 * Contract for reading and writing one value of type T over byte streams; readDatatype must
 * consume exactly the bytes that writeDatatype produced.
 */
package com.quamelio.peak.app.model.datatype;

import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.InputStream;
import java.io.OutputStream;

public interface Datatype<T> {
	
	public abstract T readDatatype(InputStream in)throws DatatypeException;
	
	public abstract void writeDatatype(T obj, OutputStream out)throws DatatypeException;

}
