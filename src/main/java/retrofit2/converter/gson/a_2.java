/*
 * Turns a value into a JSON request body: a Gson JsonWriter feeds a UTF-8 stream writer over an
 * in-memory buffer, the stored TypeAdapter writes the value, and the buffered bytes become the
 * body.
 */
package retrofit2.converter.gson;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import retrofit2.Converter;

public final class
a_2 implements Converter
{
	/**
	 * Declares UTF-8, which matches the charset of the writer used in convert.
	 */
	public static final MediaType c = MediaType.Companion.get("application/json; charset=UTF-8");

	public final Gson a;

	public final TypeAdapter b;

	public a_2(Gson gson, TypeAdapter adapter)
	{
		this.a = gson;
		this.b = adapter;
	}


	@Override
	public Object convert(Object value) throws IOException
	{
		Buffer buffer = new Buffer();
		OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
		JsonWriter jsonWriter = a.newJsonWriter(writer);
		b.write(jsonWriter, value);
		// Closing flushes the whole writer chain; reading the buffer before this could miss bytes
		// still pending in the writers.
		jsonWriter.close();
		ByteString byteString = buffer.readByteString(buffer.size());
		return RequestBody.create(c, byteString);
	}
}
