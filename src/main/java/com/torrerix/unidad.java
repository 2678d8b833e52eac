package com.torrerix;

class unidad
{
	public int numero;
	public int posicion;
	public String tipo;
	public int movimiento;
	public unidad(int num, int pos, String tip)
	{
		numero=num;
		posicion=pos;
		tipo=tip;
		// Only "Soldados" and "Heroe" set movimiento to 1; any other tipo, including null, leaves
		// 0, so moverUnidad always returns false.
		if("Soldados".equals(tipo))
		{
			movimiento=1;
		}
		if("Heroe".equals(tipo))
		{
			movimiento=1;
		}
	}
	// True if pos is one of the eight cells around posicion on a board 10 cells wide
	public boolean moverUnidad(int pos)
	{
		boolean sol=false;
		if(movimiento>=1 && (pos==posicion-1 || pos==posicion+1 || pos==posicion-10 || pos==posicion+10 || pos==posicion-11 || pos==posicion-9 || pos==posicion+11 || pos==posicion+9 ) && columnasVecinas(posicion, pos) )
		{
			sol=true;
		}
		return sol;
	}
	// False when the two cells are more than one column apart: an offset such as -1 or +9 from
	// one of them then wraps across the board's edge into another row
	public static boolean columnasVecinas(int a, int b)
	{
		return Math.abs(a%10-b%10)<=1;
	}
}
