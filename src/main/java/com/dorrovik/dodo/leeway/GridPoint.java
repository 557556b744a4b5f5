/*
 * A mutable pair of column and row values that addresses one cell of a grid.
 */
package com.dorrovik.dodo.leeway;

public class GridPoint {
  int column;
  int row;
  
  GridPoint(int column, int row) {
    this.column = column;
    this.row = row;
  }
}
