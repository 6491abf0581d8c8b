/*
 * Resolves libGDX asset paths so that files under drawable are looked up in a subfolder matched to
 * the screen's horizontal pixel density, falling back to the plain path. The density bucket is
 * chosen once, at construction, from the supplied Density ranges or a default ladder from ldpi to
 * xxhdpi. Every later resolve call reuses that bucket, and paths outside drawable go straight to
 * the base resolver.
 */
package com.quamelio.peak.common.games.utils.files;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class SHRDensityFileResolver implements FileHandleResolver {

    protected final FileHandleResolver baseResolver;
    protected final Density[] descriptors;
    /**
     * Set once by the constructor, so density changes after construction are not picked up.
     */
    protected Density bestDesc;

    public SHRDensityFileResolver() {
        this.baseResolver = new InternalFileHandleResolver();
        this.descriptors = new Density[]{
                new Density(100, 140, "ldpi"),
                new Density(140, 200, "mdpi"),
                new Density(200, 280, "hdpi"),
                new Density(280, 340, "xhdpi"),
                new Density(340, 0, "xxhdpi")
        };
        // choose reads Gdx.graphics, so this constructor needs libGDX graphics to be initialized
        // already.
        bestDesc = choose(descriptors);
    }

    public SHRDensityFileResolver(FileHandleResolver baseResolver, Density... descriptions) {
        this.baseResolver = baseResolver;
        this.descriptors = descriptions;
        bestDesc = choose(descriptors);
    }


	@Override
    public FileHandle resolve(String fileName) {
        FileHandle fileHandle = null;
			if (fileName.startsWith("drawable")){
				 // Inserts the bucket folder after the prefix: with hdpi, "drawable/icon.png"
				 // becomes "drawable/hdpi/icon.png".
				 fileHandle = baseResolver.resolve("drawable/" + bestDesc.folder + fileName.substring("drawable".length()));
				 // If the density-specific file is absent, the unchanged path is resolved instead.
				 if (!fileHandle.exists()) {
		            	fileHandle = baseResolver.resolve(fileName);
		         }
			}
			else {
		            fileHandle = baseResolver.resolve(fileName);
		        }
		Log.d("DEBUG", "Resolved path : " + fileHandle.path());
		return fileHandle;
    }


    public static Density choose(Density... descriptions) {
        if (descriptions == null)
            throw new IllegalArgumentException("descriptors cannot be null.");

        float density = Gdx.graphics.getPpiX();
        Density bestDesc = descriptions[0];
        for (Density desc : descriptions) {
            // A range matches when the ppi lies inside it, and it replaces the current pick only
            // if its bounds are not lower; maxPPI 0 skips both upper checks. With the defaults at
            // 250 ppi, only hdpi (200–280) matches, so hdpi is returned. Below 100 ppi nothing
            // matches, so the first entry stays.
            if (density >= desc.minPPI && desc.minPPI >= bestDesc.minPPI && (density <= desc.maxPPI && desc.maxPPI >= bestDesc.maxPPI || desc.maxPPI == 0)) {
                bestDesc = desc;
            }
        }
		Log.d("DEBUG", "Density chosen : " + bestDesc.folder);
        return bestDesc;
    }

    public static class Density {

        public final float minPPI;
        public final float maxPPI;
        public final String folder;

        /**
         * @param minPPI      to this value included. Use 0 for no lower limit
         * @param maxPPI      to this value included. Use 0 for no upper limit
         * @param folderName  folder name to use for this range of DPI values
         */
        public Density(float minPPI, float maxPPI, String folderName) {
            this.minPPI = minPPI;
            this.maxPPI = maxPPI;
            this.folder = folderName;
        }

    }

}
