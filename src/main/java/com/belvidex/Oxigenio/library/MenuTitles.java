/*
 * A single shared string constant; the preference key for the plan id is this prefix followed by
 * "_IdPlanoTreino".
 */
package com.belvidex.Oxigenio.library;

/**
 * Menu titles; title_Plano_Treino is also the prefix of the preference that holds the plan's id
 */
public class MenuTitles {
	public static final String title_Plano_Treino = "Plano de Treino";
}
