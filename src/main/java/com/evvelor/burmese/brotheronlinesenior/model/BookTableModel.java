/*
 * Holds a number, point and pound as Strings and sorts by number read as an integer.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

public class BookTableModel implements Comparable<BookTableModel>{

    private String number;
    private String point;
    private String pound;

    public BookTableModel(String number, String point, String pound) {
        this.number = number;
        this.point = point;
        this.pound = pound;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPound() {
        return pound;
    }

    public void setPound(String pound) {
        this.pound = pound;
    }

    /**
     * Subtracts the other number from this one, giving ascending numeric order: "5" against "12"
     * gives 5 - 12 = -7, so 5 sorts first. A number that Integer.parseInt cannot read, or null,
     * throws NumberFormatException.
     */
    @Override
    public int compareTo(BookTableModel model) {
        int firstNumber = Integer.parseInt(model.getNumber());
        int secondNumber = Integer.parseInt(this.number);
        return  (secondNumber - firstNumber);
    }
}
