/*
 * Declares the lookups a dictionary resolver answers for a dictionary id: whether the dictionary,
 * its package or its package folder exists (the dictionary and folder checks take a Context),
 * whether the id is a package, and that package's descriptor, id and path.
 */
package com.quamelio.peak.common.games.model.asset.dictionary;

import android.content.Context;

import net.lorlanor.pkresourcepackagemanager.model.pckg.PackageDescriptor;

public abstract interface IDictionaryPackageResolver
{
  public abstract boolean doesDictionaryExist(Context context, String dictionaryId);
  
  public abstract boolean doesDictionaryPackageExist(String dictionaryId);
  
  public abstract boolean doesDictionaryPackageFolderExist(Context context, String dictionaryId);
  
  public abstract PackageDescriptor getDictionaryPackage(String dictionaryId);
  
  public abstract String getDictionaryPackageId(String dictionaryId);
  
  public abstract String getDictionaryPackagePath(String dictionaryId);
  
  public abstract boolean isDictionaryPackage(String dictionaryId);
}
