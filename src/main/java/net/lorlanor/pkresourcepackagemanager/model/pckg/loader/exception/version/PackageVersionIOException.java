/*
 * Version-check I/O failure without message; protected, so only subclasses or package code create
 * it.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

public class PackageVersionIOException extends PackageVersionException {
    protected PackageVersionIOException() {
        super(null);
    }
}
