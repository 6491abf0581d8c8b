/*
 * Serializes a collection as a one-byte element count followed by each element written by the
 * wrapped element datatype. Reading mirrors this and always returns an ArrayList, whatever
 * collection type was written.
 */
package com.quamelio.peak.app.model.datatype;

import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionsDatatype<E> implements Datatype<Collection<E>> {
	
	private Datatype<E> target;

	public CollectionsDatatype(Datatype<E> target) {
		this.target = target;
	}

	
	@Override
	public Collection<E> readDatatype(InputStream in) throws DatatypeException {
		try {
			// in.read returns one byte (0 to 255), or -1 at end of stream; -1 fails the loop test,
			// so an empty list comes back.
			int size = in.read();
			List<E> col = new ArrayList<E>();
			for(int i = 0; i < size; i++){
				col.add(target.readDatatype(in));
			}
			return col;
		} 
		catch (IOException x) {
			throw new DatatypeException(x.getMessage());
		}
	}

	@Override
	public void writeDatatype(Collection<E> obj, OutputStream out)
			throws DatatypeException {
		
		try {
			// Only the low 8 bits of the size reach the stream, so a 300-element collection writes
			// 44 and reads back as 44 elements.
			out.write(obj.size());
			for(E e : obj){
				target.writeDatatype(e, out);
			}
		}
		catch (IOException x) {
			throw new DatatypeException("CollectionsDatatype " + x.getMessage());
		}
	}

}
