/*
 * Wraps a ResourceFile as a DelegatingSource whose close first closes an extra ResourceBundle and
 * then the delegate. If the bundle's close throws, the delegate's close is skipped.
 */
package unnamed;

import java.io.IOException;

public final class ClosingFilterStream extends DelegatingSource
{
	public final ResourceBundle closeable;

	public ClosingFilterStream(ResourceFile source, ResourceBundle closeable)
	{
		super(source);

		this.closeable = closeable;
	}

	@Override
	public final void close()
		throws IOException
	{
		closeable.close();
		super.close();
	}
}
