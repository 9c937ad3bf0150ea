// Stand-in for XCL-Charts' XEnum: the enum constants PieChartView and BCHV pass.
package org.xclcharts.renderer;

public class XEnum {
    public enum SliceLabelStyle { INSIDE }

    public enum LegendType { COLUMN }

    public enum HorizontalAlign { CENTER, RIGHT }

    public enum VerticalAlign { MIDDLE }

    public enum Direction { HORIZONTAL }
}
