/*
 * Empty package-private interface that carries only the TypeMarker annotation.
 */
package retrofit2.converter.gson;

@app.util.TypeMarker
interface b_2
{
}
