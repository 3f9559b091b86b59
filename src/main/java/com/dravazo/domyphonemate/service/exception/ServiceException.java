/*
 * Checked exception carrying an error code as its message; the no-argument form uses
 * ErrorCode.E001000.
 */
package com.dravazo.domyphonemate.service.exception;

/**
 * 服务异常，getMessage返回ErrorCode中的异常码
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceException() {
        super(ErrorCode.E001000);
    }

    /**
     * Any string is accepted as the code.
     */
    public ServiceException(String code) {
        super(code);
    }
}
