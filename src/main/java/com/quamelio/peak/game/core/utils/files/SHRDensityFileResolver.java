/*
 * Resolves file names through a wrapped resolver, sending names that start with "drawable" into a
 * density folder and falling back to the plain name when result.b() is false. choose runs once per
 * constructor, matching g_2.b.f() against each Density's PPI range, and resolve reads the stored
 * bestDesc on every call.
 */
package com.quamelio.peak.game.core.utils.files;

import android.util.Log;

import e.e.a.a.a.a.a_2;
import e.e.a.a.a.e_2;
import e.e.a.d.b_2;
import e.e.a.g_2;

/**
 * Decorator for the LibGDX classes which handle file resolution.
 * <p>
 * This adds dynamic file resolution for different density of dpi.
 */
public class SHRDensityFileResolver implements e_2 {
	public static class Density {
		public final float minPPI;
		public final float maxPPI;
		public final String folder;

		public Density(float minPPI, float maxPPI, String folder) {
			this.minPPI = minPPI;
			this.maxPPI = maxPPI;
			this.folder = folder;
		}
	}

	public final e_2 baseResolver;
	public Density bestDesc;
	public final Density[] descriptors;

	/**
	 * Folder for each density, always append after assets folder.
	 * Can be : drawable | drawable-ldpi | drawable-mdpi | drawable-hdpi | drawable-xhdpi | drawable-xxhdpi
	 */
	public SHRDensityFileResolver() {
		this.baseResolver = new a_2();

		this.descriptors = new Density[]{
				new Density(100f, 140f, "ldpi"),
				new Density(140f, 200f, "mdpi"),
				new Density(200f, 280f, "hdpi"),
				new Density(280f, 340f, "xhdpi"),
				new Density(340f, 0f, "xxhdpi")
		};
		this.bestDesc = choose(descriptors);
	}

	public SHRDensityFileResolver(e_2 baseResolver, Density... descriptors) {
		this.baseResolver = baseResolver;
		this.descriptors = descriptors;
		this.bestDesc = choose(this.descriptors);
	}

	public static Density choose(Density... descriptors) {
		if (descriptors == null)
			throw new IllegalArgumentException("descriptors cannot be null.");

		float ppi = g_2.b.f();

		// An empty array throws here, before the loop.
		Density bestDesc = descriptors[0];
		for (Density desc : descriptors) {
			// A descriptor wins when ppi reaches its minPPI, its range is no lower than the
			// current best, and ppi fits under maxPPI or maxPPI is 0 (open top). With the default
			// table, ppi 250 picks hdpi, ppi 400 picks xxhdpi through the 0 max, and ppi 90
			// matches none and keeps the first entry.
			if (ppi >= desc.minPPI && desc.minPPI >= bestDesc.minPPI
					&& ((ppi <= desc.maxPPI && desc.maxPPI >= bestDesc.maxPPI)
					|| desc.maxPPI == 0)) {
				bestDesc = desc;
			}
		}
		Log.d("DEBUG", "Density chosen : " + bestDesc.folder);
		return bestDesc;
	}

	@Override
	public b_2 resolve(String fileName) {
		b_2 result;
		if (fileName.startsWith("drawable")) {
			// substring(8) drops the "drawable" prefix, so "drawable/x.png" with hdpi becomes
			// "drawable/hdpi/x.png".
			result = baseResolver.resolve("drawable/" + bestDesc.folder + fileName.substring(8));
			if (!result.b()) {
				result = baseResolver.resolve(fileName);
			}
		}
		else {
			result = baseResolver.resolve(fileName);
		}
		Log.d("DEBUG", "Resolved path : " + result.j());
		return result;
	}
}
