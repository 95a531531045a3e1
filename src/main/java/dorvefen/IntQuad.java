/*
 * Holds four ints; the copy constructor copies all four from another IntQuad.
 */
package dorvefen;

public class IntQuad {

	int second;
	int first;
	int third;
	int fourth;

	IntQuad() {}

	IntQuad(IntQuad other) {
		this.second = other.second;
		this.first = other.first;
		this.third = other.third;
		this.fourth = other.fourth;
	}
}
