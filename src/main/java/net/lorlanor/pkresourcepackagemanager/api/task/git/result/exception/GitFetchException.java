/*
 * Failure of a git fetch task, carrying a message, an int error code and optionally a cause.
 */
package net.lorlanor.pkresourcepackagemanager.api.task.git.result.exception;

public class GitFetchException extends GitTaskException {
    public GitFetchException(String s, int errorCode) {
        super(s, errorCode);
    }

    public GitFetchException(String s, Throwable throwable, int errorCode) {
        super(s, throwable, errorCode);
    }
}
