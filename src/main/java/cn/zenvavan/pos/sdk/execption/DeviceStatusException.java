package cn.zenvavan.pos.sdk.execption;

/**
 * Thrown when the SDK is used before WeiposImpl.init has bound the POS system service.
 */
public class DeviceStatusException extends RuntimeException {
	/**
	 * Unchecked, so callers of checkWeiposService are not forced to catch it.
	 */
	public DeviceStatusException(String message) {
		super(message);
	}
}
