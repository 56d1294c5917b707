/*
 * Reads an HTTP/1.1 chunked response body. When the current chunk is used up, read parses the next
 * hexadecimal size line and recurses; otherwise it copies at most bytesRemaining bytes. A
 * zero-size chunk ends the body: its trailer headers go to the client's cookie jar with the
 * request, and the exchange completes. close first tries briefly to drain any unread chunks.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class ChunkedSource extends ExchangeSource {
   public final Http1Codec exchange;
   public final BaseUrl request;
   /**
    * -1 means no chunk header has been read yet; 0 means the current chunk is fully consumed;
    * either way the next read must parse a size line.
    */
   public long bytesRemaining = -1L;
   public boolean hasMoreChunks = true;

   public ChunkedSource(Http1Codec exchange, BaseUrl request) {
      super(exchange);
      this.exchange = exchange;
      this.request = request;
   }

   @Override
   public final long read(IoBuffer sink, long byteCount) throws IOException {
      if (byteCount < 0L) {
         throw new IllegalArgumentException(TextFormat.joinLong("byteCount < 0: ", byteCount));
      } else if (this.closed) {
         throw new IllegalStateException("closed");
      } else if (!this.hasMoreChunks) {
         return -1L;
      } else {
         long remaining = this.bytesRemaining;
         if (remaining != 0L && remaining != -1L) {
            // Never reads past the current chunk: with byteCount 8192 and 100 bytes left, at most
            // 100 are requested.
            long bytesRead = super.read(sink, Math.min(byteCount, remaining));
            if (bytesRead == -1L) {
               ProtocolException error = new ProtocolException("unexpected end of stream");
               this.complete(error, false);
               throw error;
            } else {
               this.bytesRemaining -= bytesRead;
               return bytesRead;
            }
         } else {
            Http1Codec codec = this.exchange;
            // Skip the line ending that follows the previous chunk's data.
            if (this.bytesRemaining != -1L) {
               codec.source.readLine();
            }

            String extensions;
            try {
               this.bytesRemaining = codec.source.readHexadecimalLong();
               extensions = codec.source.readLine().trim();
               // A size line such as "1a;x=y" parses as 26 with extensions ";x=y"; anything after
               // the size must start with a semicolon, and a negative size is rejected.
               if (this.bytesRemaining < 0L || !extensions.isEmpty() && !extensions.startsWith(";")) {
                  throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + "\"");
               }
            } catch (NumberFormatException e) {
               throw new ProtocolException(e.getMessage());
            }

            if (this.bytesRemaining == 0L) {
               this.hasMoreChunks = false;
               CookieStore cookieStore = codec.client.cookieJar;
               HttpHeaders trailers = codec.readHeaders();
               HeaderUtil.receiveHeaders(cookieStore, this.request, trailers);
               this.complete(null, true);
            }

            // For a non-zero size, the recursive call now sees bytesRemaining above zero and
            // copies chunk data.
            return !this.hasMoreChunks ? -1L : this.read(sink, byteCount);
         }
      }
   }

   @Override
   public final void close() {
      if (!this.closed) {
         if (this.hasMoreChunks) {
            TimeUnit unit = TimeUnit.MILLISECONDS;

            boolean discarded;
            try {
               // Up to 100 ms is spent reading and discarding the rest of the body; an IOException
               // counts as not drained.
               discarded = IoUtils.discard(this, 100, unit);
            } catch (IOException e) {
               discarded = false;
            }

            if (!discarded) {
               // When draining fails, complete is called with false, as after a truncated chunk,
               // rather than true as after the last chunk.
               this.complete(null, false);
            }
         }

         this.closed = true;
      }
   }
}
