/*
 * Prefixes each value with a one-byte version number and hands the rest to the datatype registered
 * for that number. This keeps older encodings readable after a newer version is added, as long as
 * their datatypes stay registered.
 */
package com.quamelio.peak.app.model.datatype;

import android.util.SparseArray;

import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.util.log.PeakLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SHRVersionDatatype<T> implements Datatype<T>{
	
	private static final String TAG = "VersionDatatype";

	/**
	 * Maps version number to datatype; the raw type means entries are checked only through
	 * addVersion's parameter.
	 */
	private SparseArray<Datatype> versionClass;

	public SHRVersionDatatype() {
		versionClass = new SparseArray<Datatype>();
	}

	/**
	 * Registering a number that already exists replaces its datatype.
	 */
	public void addVersion(int v, Datatype<T> e) {
		versionClass.put(v, e);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T readDatatype(InputStream in) throws DatatypeException {
        int currVersion = -1;
		try {
			// -1 means end of stream; it becomes an EOFException and then a DatatypeException.
			int version = in.read();
            currVersion = version;

			if(version == -1) {
		        PeakLog.warning(TAG, null, "EOF " + versionClass.toString());
				throw new EOFException("EOF");
			}

			// For an unregistered version, get returns null and this call throws
			// NullPointerException, which is logged below with the version sought and the map
			// size.
			return (T) versionClass.get(version).readDatatype(in);
		}catch(EOFException x){
			throw new DatatypeException(x.getMessage());
		} 
		catch (IOException x) {
			throw new DatatypeException(x.getMessage());
		}
        catch(NullPointerException npe){
			PeakLog.error(TAG, npe,"NPE in readDatatype - tried looking for datatype version " + currVersion + " - has " + versionClass.size() + " datatypes");
			throw new DatatypeException(npe.getMessage());
        }
	}

	@Override
	public void writeDatatype(T obj, OutputStream out) throws DatatypeException {
		
		try {
			// The version written is the count of registered versions, and the same number selects
			// the writer. With versions 1, 2 and 3 registered it writes 3 and uses version 3, so
			// versions must be numbered 1 to n.
			out.write(versionClass.size());
            out.flush();
			versionClass.get(versionClass.size()).writeDatatype(obj, out);
		} 
		catch (IOException x) {
			throw new DatatypeException("VersionDatatype " + x.getMessage());
			
		}
	}

}
