/*
 * Failure of a git clone task, carrying a message, an int error code and optionally a cause.
 */
package net.lorlanor.pkresourcepackagemanager.api.task.git.result.exception;

public class GitCloneException extends GitTaskException {
    public GitCloneException(String s, int errorCode) {
        super(s, errorCode);
    }

    public GitCloneException(String s, Throwable throwable, int errorCode) {
        super(s, throwable, errorCode);
    }
}
