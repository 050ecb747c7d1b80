/*
 * Formats the size of a bounding box into the result property, which the component's template then
 * renders. Square view gives an area in square meters, otherwise width x height in centimeters.
 * Paper format sizes found for the scaling value replace the box's own measures, and a non-null
 * count multiplies the values. Nothing is set when the box is null or its area is null.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.plot.BoundingBox;
import at.cdes.bo.plot.LengthCalculator;
import at.cdes.bo.plot.LengthUnit;

import java.util.Locale;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ShowBoundingBox extends BaseComponent {

	@Override
	@SuppressWarnings("deprecation")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		BoundingBox bb = getBb();
		String result = null;

		if (bb != null) {

			// The area check gates both views, so width and height are only shown for boxes whose
			// area can be computed.
			if ((LengthCalculator.getBBoxArea(bb, LengthUnit.METER) != null)) {

				if (isSquareView()) {
					Double bbSquareSize = LengthCalculator.getBBoxArea(bb, LengthUnit.METER);
					if (LengthCalculator.getPaperFormatSquareSize(getScaling(),
							LengthUnit.METER) != null) {
						bbSquareSize = LengthCalculator.getPaperFormatSquareSize(getScaling(),
								LengthUnit.METER);
					}
					
					// take NumberOfMaps into account
					if (getCount() != null) {
						bbSquareSize *= getCount();
					}
					
					// Locale.US keeps a dot as the decimal separator. For example, an area of 1.5
					// with count 3 yields "4.50" followed by the square unit label.
					result = String.format(Locale.US, "%.2f", bbSquareSize);
					result += " " + LengthCalculator.getSquareUnitLabel(LengthUnit.METER);

					if (result != null) {
						setResult(result);
					}

				} else {
					Double width = LengthCalculator.getBBoxWidth(bb, LengthUnit.CENTIMETER);
					Double heigth = LengthCalculator.getBBoxHeight(bb, LengthUnit.CENTIMETER);

					if (getScaling() != null) {

						if (LengthCalculator.getPaperFormatHeigth(getScaling(),
								LengthUnit.CENTIMETER) != null) {
							heigth = LengthCalculator.getPaperFormatHeigth(getScaling(),
									LengthUnit.CENTIMETER);
						}
						if (LengthCalculator.getPaperFormatWidth(getScaling(),
								LengthUnit.CENTIMETER) != null) {

							width = LengthCalculator.getPaperFormatWidth(getScaling(),
									LengthUnit.CENTIMETER);
						}
					}
					
					// take NumberOfMaps into account
					if (getCount() != null) {
						// Both sides are scaled by the count. For example, 21.0 by 29.7 with count
						// 2 gives "42.00 x 59.40".
						width *= getCount();
						heigth *= getCount();
					}
					
					result = String.format(Locale.US, "%.2f", width);
					result += " x ";
					result += String.format(Locale.US, "%.2f", heigth);
					result += " " + LengthCalculator.getUnitLabel(LengthUnit.CENTIMETER);

					setResult(result);
				}

			}
		}

		super.renderComponent(writer, cycle);
	}

	public abstract boolean isSquareView();

	public abstract void setResult(String result);

	public abstract BoundingBox getBb();
	
	public abstract String getScaling();

	public abstract Integer getCount();

}
