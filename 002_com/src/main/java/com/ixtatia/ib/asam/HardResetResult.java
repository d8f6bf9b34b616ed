/*
 * Wraps the Status parsed from a hard reset response.
 */
package com.ixtatia.ib.asam;

public class HardResetResult
{

	private final Status status;

	public enum Status {

		Failed("failed"),
		Success("success"),
		Unknown("unknown");

		private final String value;

		private Status(String value)
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}

		/**
		 * Exact, case-sensitive match on the lowercase value strings: "success" gives Success,
		 * while "Success" or null gives Unknown.
		 */
		static Status getResultFor(String result)
		{
			for (Status status : Status.values())
			{
				if (status.getValue().equals(result))
				{
					return status;
				}
			}
			return Unknown;
		}
	}

	public HardResetResult(Status status)
	{
		this.status = status;
	}

    public Status getStatus()
    {
        return status;
    }

}
