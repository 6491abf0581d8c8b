/*
 * Wraps another datatype so its bytes pass through zlib deflate on write and inflate on read, and
 * the wrapped datatype never deals with compression itself.
 */
package com.quamelio.peak.app.model.datatype;

import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedDatatype<T> implements Datatype<T> {

	private Datatype<T> datatype;

	public CompressedDatatype(Datatype<T> datatype) {
		this.datatype = datatype;
	}

	@Override
	public T readDatatype(InputStream in) throws DatatypeException {
		InflaterInputStream inf = new InflaterInputStream(in);
		return datatype.readDatatype(inf);
	}

	@Override
	public void writeDatatype(T obj, OutputStream out) throws DatatypeException {
		// BEST_SPEED favours speed over ratio. The Deflater is created here so it can be ended in
		// finally, which frees its native memory even when writing fails.
		Deflater def = new Deflater(Deflater.BEST_SPEED);
		DeflaterOutputStream dos = new DeflaterOutputStream(out, def);
		try {
			datatype.writeDatatype(obj, dos);
			// finish writes the remaining compressed data and the trailer without closing out, so
			// the caller can keep writing after this value.
			dos.finish();
		} catch (IOException e) {
			throw new DatatypeException(e.getMessage());
		} finally {
			def.end();
		}
	}

}
