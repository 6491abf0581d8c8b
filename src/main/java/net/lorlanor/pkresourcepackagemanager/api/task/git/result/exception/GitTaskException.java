package net.lorlanor.pkresourcepackagemanager.api.task.git.result.exception;

public class GitTaskException extends Exception {
    /**
     * Both constructors set this, and callers read it directly.
     */
    public int errorCode;

    public GitTaskException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public GitTaskException(String str, Throwable th, int i) {
        super(str, th);
        this.errorCode = i;
    }
}
