/*
 * Exception for view-model writing failures; each constructor hands an error code or message,
 * optionally with a cause, straight to the parent exception.
 */
package com.zoho.yali.core.view.model;

import com.zoho.yali.core.exception.YErrorCode;
import com.zoho.yali.core.exception.YException;

public class VMStreamingException extends YException {

	public VMStreamingException(YErrorCode error) {

		super(error);
	}

	public VMStreamingException(String msg) {

		super(msg);
	}

	public VMStreamingException(YErrorCode errCode, Throwable t) {

		super(errCode, t);
	}

	public VMStreamingException(String msg, Throwable t) {

		super(msg, t);
	}

}
